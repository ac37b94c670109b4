#include "pcre.h"

const char *pcre_version(void)
{
    return "8.45 2021-06-15";
}
