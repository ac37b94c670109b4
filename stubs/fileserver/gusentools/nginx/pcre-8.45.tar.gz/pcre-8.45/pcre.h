/* PCRE of the stand-in (file-server stand-in stubs/fileserver): its version, all that nginx's configure asks for */
const char *pcre_version(void);
