#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs that Maven copied to target/aar-files
# (classes.jar and libs/*.jar to target/aar-classes, res/ to aapt), then has Debian's aapt make R.java
# for the app and the library packages and the resource APK that Robolectric reads.
# Usage: android-prep.sh R_DIR RES_APK EXTRA_PACKAGES
set -euo pipefail
cd "$(dirname "$0")/.."
r_dir=$1; apk=$2; extra=$3
mkdir -p "$r_dir" target/aar target/aar-classes src/main/assets
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$OLDPWD/$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd target/aar-classes && jar xf "$OLDPWD/$j")
    done
  fi
done
rm -rf target/aar-classes/META-INF
args=()
for d in target/aar/*/res; do [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$r_dir" -F "$apk"
