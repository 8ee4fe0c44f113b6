#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric, with the stand-in back end of stubs/backend
# running and the app's hosts pointed at it. Arguments go to Maven, e.g. -Dtest=StartApp.
set -euo pipefail
cd "$(dirname "$0")/.."
options=""
if [ -f stubs/backend/run.sh ]; then
  bash stubs/backend/run.sh start >/dev/null
  trap 'bash stubs/backend/run.sh stop >/dev/null' EXIT
  options=$(cat target/stubs/jvm.options)
fi
mvn -B test -Dstub.jvm.options="$options" "$@"
