/* Stands in for unix/tclAppInit.c of the Tcl sources (file-server stand-in stubs/fileserver): the tclsh that
 * make builds hands on to Debian's real tclsh8.6 with the same arguments. */
#include <stdio.h>
#include <unistd.h>

int main(int argc, char **argv) {
    (void) argc;
    execv("/usr/bin/tclsh8.6", argv);
    perror("/usr/bin/tclsh8.6");
    return 127;
}
