#!/usr/bin/env bash
# Copies the app's sources ($1) into the folder the compilers read ($2), leaving out each path
# (relative to $1, a file or a folder) listed in the exclude file ($3): the files that do not
# compile yet. Lines starting with # are comments.
set -euo pipefail
SRC=$1 OUT=$2 EXCLUDE=${3:-}
rm -rf "$OUT"; mkdir -p "$OUT"; cp -r "$SRC"/. "$OUT"/
if [ -f "$EXCLUDE" ]; then
  grep -v '^\s*\(#\|$\)' "$EXCLUDE" | while read -r p; do rm -rf "${OUT:?}/$p"; done
fi
