#!/usr/bin/env bash
# Starts/stops the back-end STAND-IN (stubs/backend/BackendStandIn.java): a stand-in for the app's tracking
# platform, for runs and tests on this machine only; it is not the real platform and forwards nothing.
# Needs only a JDK 17 (javac, java, keytool); HTTPS on port 443 needs root.
#   stubs/backend/run.sh start   compile into target/stubs/, make keystore+truststore, start in background, wait, print JVM options
#   stubs/backend/run.sh stop    stop the server started by 'start'
#   stubs/backend/run.sh status
# Env: STUB_HTTPS_PORT (443), STUB_HTTP_PORT (18080, the HTTP proxy port for plain-http URLs).
# Logins (stubs/backend/data.json): operador@melrevio.test / Standin.2024, conductor@melrevio.test / Conductor.2024,
# both DistributorID 1 (R.string.DistributorID must list 1 or 0). getTA answers Err.Code 101 for a wrong password;
# other calls answer 201 for an unknown token, 203 for an expired one. GET /_stub/state shows what requests stored, /_stub/reset forgets it.
set -euo pipefail
cd "$(dirname "$0")/../.."
ROOT=$(pwd)
OUT=$ROOT/target/stubs
HOSTS=$ROOT/stubs/backend/hosts
HTTPS_PORT=${STUB_HTTPS_PORT:-443}
HTTP_PORT=${STUB_HTTP_PORT:-18080}
KS_PASS=standin-keystore
TS_PASS=changeit
BIN=${JAVA_HOME:+$JAVA_HOME/bin/}
PIDFILE=$OUT/backend.pid
LOG=$OUT/backend.log

running() { [[ -f $PIDFILE ]] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; }

ping_http() ( # plain-http request through the proxy port, without curl (in a subshell)
  line=""
  exec 3<>"/dev/tcp/127.0.0.1/$HTTP_PORT" || exit 1
  printf 'GET http://stand-in.local/_stub/ping HTTP/1.0\r\nHost: stand-in.local\r\n\r\n' >&3
  read -r -t 3 line <&3 || true
  while read -r -t 3 _ <&3; do :; done # drain the rest
  [[ $line == *" 200"* ]]
) 2>/dev/null

options() {
  local opts="-Djdk.net.hosts.file=$HOSTS -Djavax.net.ssl.trustStore=$OUT/truststore.jks -Djavax.net.ssl.trustStorePassword=$TS_PASS -Djavax.net.ssl.trustStoreType=JKS -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$HTTP_PORT"
  echo "$opts" > "$OUT/jvm.options"
  echo "JVM options for clients (also in target/stubs/jvm.options):"
  echo "$opts"
  echo "curl example: curl --cacert $OUT/standin.pem --resolve login.service.example:$HTTPS_PORT:127.0.0.1 https://login.service.example/_stub/ping"
}

case "${1:-}" in
start)
  mkdir -p "$OUT"
  if running; then echo "stand-in already running (pid $(cat "$PIDFILE"))"; options; exit 0; fi
  names=$(sed 's/#.*//' "$HOSTS" | awk 'NF>1 {for (i=2;i<=NF;i++) print $i}' | sort -u)
  # every https host named in the app's sources must be in the hosts file (except those listed as 'not stood in')
  if [[ -d src/main/java ]]; then
    for h in $(grep -rhoE 'https://[A-Za-z0-9.-]+' src/main/java | sed 's#https://##' | sort -u); do
      grep -qx "$h" <<<"$names" || grep "^# not stood in:" "$HOSTS" | tr ' ' '\n' | grep -qx "$h" || echo "WARNING: https host $h (src/main/java) is not in $HOSTS" >&2
    done
  fi
  rm -rf "$OUT/classes"
  "${BIN}javac" -encoding UTF-8 -nowarn -d "$OUT/classes" stubs/backend/*.java
  if [[ ! -f $OUT/truststore.jks || $HOSTS -nt $OUT/truststore.jks ]]; then # new certificate when the hosts change
    rm -f "$OUT/keystore.p12" "$OUT/truststore.jks" "$OUT/standin.pem"
    san=$(printf 'dns:%s,' $names)ip:127.0.0.1
    "${BIN}keytool" -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 825 -storetype PKCS12 \
      -dname "CN=backend stand-in, O=local tests, OU=not the real platform" -ext "SAN=$san" -ext "EKU=serverAuth" \
      -keystore "$OUT/keystore.p12" -storepass "$KS_PASS" -keypass "$KS_PASS" -noprompt 2>/dev/null
    "${BIN}keytool" -exportcert -rfc -alias standin -keystore "$OUT/keystore.p12" -storepass "$KS_PASS" -file "$OUT/standin.pem" 2>/dev/null
    "${BIN}keytool" -importcert -noprompt -alias standin -file "$OUT/standin.pem" -storetype JKS \
      -keystore "$OUT/truststore.jks" -storepass "$TS_PASS" >/dev/null 2>&1
  fi
  nohup "${BIN}java" -cp "$OUT/classes" BackendStandIn stubs/backend/data.json "$HOSTS" "$OUT/keystore.p12" "$KS_PASS" \
    "$HTTPS_PORT" "$HTTP_PORT" >"$LOG" 2>&1 &
  echo $! > "$PIDFILE"
  for _ in $(seq 1 60); do
    if ! running; then echo "stand-in failed to start; log:"; cat "$LOG"; rm -f "$PIDFILE"; exit 1; fi
    if ping_http && (exec 4<>"/dev/tcp/127.0.0.1/$HTTPS_PORT") 2>/dev/null; then
      echo "stand-in running (pid $(cat "$PIDFILE")): https 127.0.0.1:$HTTPS_PORT, http proxy 127.0.0.1:$HTTP_PORT, log $LOG"
      options; exit 0
    fi
    sleep 0.5
  done
  echo "stand-in did not answer within 30 s; log:"; cat "$LOG"; exit 1 ;;
stop)
  if running; then
    pid=$(cat "$PIDFILE"); kill "$pid"
    for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
    kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
    echo "stand-in stopped (pid $pid)"
  else echo "stand-in not running"; fi
  rm -f "$PIDFILE" ;;
status)
  if running; then echo "running (pid $(cat "$PIDFILE"))"; else echo "not running"; exit 1; fi ;;
*) echo "usage: $0 start|stop|status"; exit 2 ;;
esac
