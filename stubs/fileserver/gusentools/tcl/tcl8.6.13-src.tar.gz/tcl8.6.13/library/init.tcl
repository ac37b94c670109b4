# Stands in for library/init.tcl of the Tcl sources (file-server stand-in stubs/fileserver): installed into
# lib/tcl8.6; the tclsh built here hands on to Debian's, which reads its own library.
