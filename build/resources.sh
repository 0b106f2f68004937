#!/usr/bin/env bash
# Makes the R classes and the resource table (target/app.ap_) with Debian's aapt from src/main/res
# and the AndroidX AARs (copied to target/aar), and puts the AARs' classes into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/generated-sources/r"
res_args=()
packages=()
for file in "$out"/aar/*.aar; do
    aar="${file%.aar}"
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    if [ -f "$aar/classes.jar" ]; then
        unzip -qo "$aar/classes.jar" -d "$out/classes"
    fi
    if [ -d "$aar/res" ]; then
        values="$aar/res/values/values.xml"
        if [ -f "$values" ]; then
            # aapt v1 wants <item type="id"> and no format on android: attributes
            sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
                       s#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g;
                       s#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' "$values"
        fi
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
# Test-only AARs (androidx.test) just bring classes
mkdir -p "$out/test-classes"
for file in "$out"/aar-test/*.aar; do
    [ -f "$file" ] || continue
    unzip -qo -d "$out/aar-test" "$file" classes.jar && unzip -qo "$out/aar-test/classes.jar" -d "$out/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
    "${res_args[@]}" --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/app.ap_"
# The same resource table under a white-label package name (as a white-label build has), for WhiteLabelTest
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" --auto-add-overlay \
    --rename-manifest-package com.brivolio.nicoles.wl \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/app-wl.ap_"
