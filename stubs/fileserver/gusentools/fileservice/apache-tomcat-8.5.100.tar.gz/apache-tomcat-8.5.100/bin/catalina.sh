#!/bin/bash
# Stands in for catalina.sh of the vendor's Tomcat 8 (the file service). The file-service job writes the JDK's
# folder into the JAVA_HOME line below. start: checks that this JDK's java answers, then runs a process that stands
# in for the server, its pid in $CATALINA_PID; stop: ends it.
export JAVA_HOME="/usr/java/default"
CATALINA_HOME=$(cd "$(dirname "$0")/.." && pwd)
CATALINA_PID=${CATALINA_PID:-$CATALINA_HOME/tomcat.pid}
mkdir -p "$CATALINA_HOME/logs"
case $1 in
	start)
		"$JAVA_HOME/bin/java" -version >> "$CATALINA_HOME/logs/catalina.out" 2>&1 \
			|| { echo "The JAVA_HOME environment variable is not defined correctly" >&2; exit 1; }
		nohup sleep infinity < /dev/null >> "$CATALINA_HOME/logs/catalina.out" 2>&1 &
		echo $! > "$CATALINA_PID"
		echo "Tomcat started." ;;
	stop)
		[ -s "$CATALINA_PID" ] && kill "$(cat "$CATALINA_PID")" 2>/dev/null
		rm -f "$CATALINA_PID" ;;
	*) echo "Usage: catalina.sh ( start | stop )" >&2; exit 1 ;;
esac
