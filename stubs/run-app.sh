#!/usr/bin/env bash
# Starts the stub server (stubs/server) on loopback and launches the app's MainActivity under
# Robolectric with weather.host pointing at it; prints what the first screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-18080}
java stubs/server/StubServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 3
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
    -Dweather.host="http://127.0.0.1:$PORT/" -Drobolectric.logging=stdout
