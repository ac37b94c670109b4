/* Stands in for the Redis sources (file-server stand-in stubs/fileserver): make builds redis-server and
 * redis-cli from this file, each handing on to Debian's real program REAL with the same arguments. */
#include <stdio.h>
#include <unistd.h>

int main(int argc, char **argv) {
    (void) argc;
    execv(REAL, argv);
    perror(REAL);
    return 127;
}
