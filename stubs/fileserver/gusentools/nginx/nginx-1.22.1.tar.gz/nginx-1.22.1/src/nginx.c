/*
 * Stands in for nginx (file-server stand-in stubs/fileserver): runs Debian's nginx with the prefix this was built
 * with (NGX_PREFIX) and that prefix's conf/nginx.conf and logs/error.log, as an nginx built with --prefix uses them.
 * The given options follow and win (a later -c or -p replaces these).
 */
#include <stdio.h>
#include <unistd.h>

#define NGINX "/usr/sbin/nginx"

int main(int argc, char **argv)
{
    char *args[argc + 7];
    int n = 0;

    args[n++] = argv[0];
    args[n++] = "-p";
    args[n++] = NGX_PREFIX;
    args[n++] = "-e";
    args[n++] = NGX_PREFIX "logs/error.log";
    args[n++] = "-c";
    args[n++] = NGX_PREFIX "conf/nginx.conf";
    for (int i = 1; i < argc; i++) {
        args[n++] = argv[i];
    }
    args[n] = NULL;
    execv(NGINX, args);
    perror(NGINX);
    return 1;
}
