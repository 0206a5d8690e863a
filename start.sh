#!/usr/bin/env bash
# Starts the app in its host (Robolectric) from the manifest's launcher, with the ad-config
# stand-in server (stubs/ad-server) running on this machine; prints each screen it reaches and
# saves a PNG of each under target/screens.
set -euo pipefail
cd "$(dirname "$0")"
python3 stubs/ad-server/ad_server.py stubs/ad-server/ad_config.json 8090 &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
