#!/bin/bash
# Stands in for the service.sh of a gusen pack (see GusenService.java beside it): start runs the service
# stand-in as `java <dir>/GusenService.java <dir>/<jar>`, detached, with its output in <dir>/logs/<jar>.log;
# stop ends it and returns once it is gone (the service removes <dir>/tomcat.pid as it goes).
DIR=$(dirname "$0")
JAR=$(cd "$DIR" && ls gusen*.jar | head -n 1)
case "$1" in
	start)
		mkdir -p "$DIR/logs"
		setsid nohup java "$DIR/GusenService.java" "$DIR/$JAR" > "$DIR/logs/$JAR.log" 2>&1 < /dev/null &
		echo "starting $DIR/$JAR" ;;
	stop)
		# like catalina.sh stop: waits for the process to end before tomcat.pid is gone
		PID=$(cat "$DIR/tomcat.pid" 2>/dev/null)
		[ -n "$PID" ] && kill "$PID" && for i in $(seq 300); do kill -0 "$PID" 2>/dev/null || break; sleep 0.1; done
		rm -f "$DIR/tomcat.pid"
		echo "stopping $DIR/$JAR" ;;
	*) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
