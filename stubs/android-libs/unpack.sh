#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into $1/aar: their classes.jar and libs/*.jar go into
# $1/classes (this module's jar, on the app's class path); res/ and AndroidManifest.xml stay in $1/aars/<name>
# for aapt. aapt (v1) does not know aapt2's <id name="x"/> tag, so it is rewritten as <item type="id" .../>.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aars"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  touch "$dir/.done"
done
