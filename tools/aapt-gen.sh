#!/usr/bin/env bash
# Run by maven-antrun in generate-sources: aapt-gen.sh BASEDIR TARGET FRAMEWORK_RES_APK JAVA_HOME
# Unpacks the AARs copied to TARGET/aar/{main,test} (their classes.jar into TARGET/classes or
# TARGET/test-classes), then aapt makes R.java for the app and each AAR with resources, and the
# resources apk (res, AAR res, assets, manifest) that Robolectric loads.
set -euo pipefail
base=$1 target=$2 framework=$3 jdk=$4
jar="$jdk/bin/jar"
[ -x "$jar" ] || jar=jar
gen="$target/generated-sources/r"
unpacked="$target/aar/unpacked"
rm -rf "$gen" "$unpacked"
mkdir -p "$gen" "$unpacked" "$target/classes" "$target/test-classes"

res_args=(-S "$base/src/main/res")
pkgs=()
unpack() { # $1 = aar file, $2 = classes dir
  local aar=$1 dest=$2 dir pkg
  dir="$unpacked/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  (cd "$dir" && "$jar" xf "$aar")
  if [ -f "$dir/classes.jar" ]; then
    (cd "$dest" && "$jar" xf "$dir/classes.jar")
  fi
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    res_args+=(-S "$dir/res")
    pkgs+=("$pkg")
  fi
}
shopt -s nullglob
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do unpack "$aar" "$target/test-classes"; done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")

set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" "${extra[@]}" \
  -J "$gen" \
  -F "$target/resources.ap_"
