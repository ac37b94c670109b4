#!/bin/bash
# 演示应用的启动脚本
echo "demo $1"
