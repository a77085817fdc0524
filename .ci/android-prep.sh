#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs that Maven copied to $b/aar-files
# (classes.jar and libs/*.jar to $b/aar-classes, res/ to aapt), then has Debian's aapt make R.java
# for the app and the library packages and the resource APK that Robolectric reads.
# Usage: android-prep.sh BUILD_DIR R_DIR RES_APK EXTRA_PACKAGES
set -euo pipefail
cd "$(dirname "$0")/.."
b=$1; r_dir=$2; apk=$3; extra=$4
mkdir -p "$r_dir" "$b/aar" "$b/aar-classes" src/main/assets
for f in $b/aar-files/*.aar; do
  d=$b/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$b/aar-classes" && jar xf "$j")
    done
  fi
done
rm -rf $b/aar-classes/META-INF
args=()
for d in $b/aar/*/res; do [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$r_dir" -F "$apk"
