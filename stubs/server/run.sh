#!/bin/sh
# Starts the stand-in API server (stubs/server/java/.../Server.java) on 127.0.0.1:<port>
# (default 0 = any free port) and prints its base URL. Needs JDK 17 and the Gson jar in ~/.m2.
cd "$(dirname "$0")/../.." || exit 1
GSON=$(ls ~/.m2/repository/com/google/code/gson/gson/*/gson-*.jar | grep -v sources | sort -V | tail -1)
OUT=$(mktemp -d)
javac -d "$OUT" -cp "$GSON" stubs/server/java/ru/norlemex/stubserver/*.java || exit 1
exec java -cp "$OUT:$GSON" ru.norlemex.stubserver.Server "${1:-0}"
