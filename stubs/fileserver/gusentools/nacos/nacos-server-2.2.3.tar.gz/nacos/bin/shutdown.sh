#!/bin/bash
# Stands in for bin/shutdown.sh of the vendor's Nacos package (file-server stand-in stubs/fileserver): stops the
# Nacos stand-in that startup.sh started.
BASE_DIR=$(cd "$(dirname "$0")/.." && pwd)
kill "$(cat "$BASE_DIR/logs/nacos.pid")" && rm -f "$BASE_DIR/logs/nacos.pid"
echo "Send shutdown request to Nacos server OK"
