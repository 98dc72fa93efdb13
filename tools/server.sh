#!/usr/bin/env bash
# Starts the backend stand-in (stubs/server) on 127.0.0.1 (see README): tools/server.sh [PORT], default 8341.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.example.raccoon.backend.BackendServer "$@"
