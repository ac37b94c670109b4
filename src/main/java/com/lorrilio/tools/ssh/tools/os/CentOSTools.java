/*
 * CentOS variant that inherits every OsTools behaviour unchanged and adds no overrides.
 */
package com.lorrilio.tools.ssh.tools.os;

import com.lorrilio.tools.ssh.tools.os.base.OsTools;

public class CentOSTools extends OsTools {
}
