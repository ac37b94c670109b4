#!/bin/bash
# Stands in for the service.sh of a gusen pack (see GusenService.java beside it): start runs the service
# stand-in as `java <dir>/GusenService.java <dir>/<jar>`, detached, with its output in <dir>/logs/<jar>.log;
# stop ends it, and it removes <dir>/tomcat.pid as it goes.
DIR=$(dirname "$0")
JAR=$(cd "$DIR" && ls gusen*.jar | head -n 1)
case "$1" in
	start)
		mkdir -p "$DIR/logs"
		setsid nohup java "$DIR/GusenService.java" "$DIR/$JAR" > "$DIR/logs/$JAR.log" 2>&1 < /dev/null &
		echo "starting $DIR/$JAR" ;;
	stop)
		[ -f "$DIR/tomcat.pid" ] && kill "$(cat "$DIR/tomcat.pid")"
		echo "stopping $DIR/$JAR" ;;
	*) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
