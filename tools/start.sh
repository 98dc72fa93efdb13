#!/usr/bin/env bash
# Starts the app under Robolectric (see README): tools/start.sh [--activity CLASS] [--extra K=V] ...
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  com.example.raccoon.dialogwidget.host.Start "$@"
