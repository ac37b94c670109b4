#!/bin/bash
# Stands in for shutdown.sh of the vendor's Tomcat 8 (the file service): catalina.sh stop.
exec "$(dirname "$0")/catalina.sh" stop
