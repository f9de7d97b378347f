#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (classes.jar onto the class path, res/ for aapt), then links
# src/main/res with the AARs' res/ (Debian's aapt), generates R for the app and for each library
# package, and writes the resource APK that Robolectric reads.
# Usage: bash aapt.sh BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
out=$(cd "$1" && pwd)
res=(-S src/main/res)
packages=()
mkdir -p "$out/classes" "$out/generated-sources/r"
for file in "$out"/aars/*.aar; do
    aar="$out/aar/$(basename "$file" .aar)"
    rm -rf "$aar" && mkdir -p "$aar"
    (cd "$aar" && jar xf "$file")
    [ -f "$aar/classes.jar" ] && (cd "$out/classes" && jar xf "$aar/classes.jar" && rm -rf META-INF)
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$2" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
