/* PCRE of the stand-in (file-server stand-in stubs/fileserver): its version, all that nginx's configure asks for */
#define PCRE_MAJOR 8
#define PCRE_MINOR 45

const char *pcre_version(void);
