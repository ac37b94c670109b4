#!/bin/bash
# Stands in for startup.sh of the vendor's Tomcat 8 (the file service): catalina.sh start.
exec "$(dirname "$0")/catalina.sh" start
