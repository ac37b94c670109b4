#!/bin/bash
# Stands in for bin/startup.sh of the vendor's Nacos package (file-server stand-in stubs/fileserver): starts the
# Nacos stand-in (bin/Nacos.java, from stubs/nacos) in the background with $JAVA_HOME/bin/java, on server.port of
# conf/application.properties. The install job writes the JAVA_HOME line in front of the cygwin line.
cygwin=false
BASE_DIR=$(cd "$(dirname "$0")/.." && pwd)
PORT=$(sed -n 's/^server\.port=//p' "$BASE_DIR/conf/application.properties")
mkdir -p "$BASE_DIR/logs"
nohup "$JAVA_HOME/bin/java" "$BASE_DIR/bin/Nacos.java" "$PORT" > "$BASE_DIR/logs/start.out" 2>&1 &
echo $! > "$BASE_DIR/logs/nacos.pid"
echo "nacos is starting, you can check the $BASE_DIR/logs/start.out"
