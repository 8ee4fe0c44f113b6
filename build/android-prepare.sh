#!/usr/bin/env bash
# Android steps that Maven has no plug-in for, run by pom.xml before the compile:
# 1. the classes of every unpacked AAR (classes.jar and libs/*.jar) go to target/classes, so that
#    they are on the compile and test class paths (mvn clean unpacks them again);
# 2. the files of src/main/java that compile are copied to target/included-src, leaving out those
#    that build/excluded-sources.txt names, with the stand-ins of stubs/java;
# 3. Debian's aapt links src/main/res with the AARs' res/ folders against framework-res.apk: it
#    writes com.co.melrevio.R and the libraries' R classes, and the resource package that
#    Robolectric loads, with the test config that points Robolectric at it.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/included-src" "$target/test-classes/com/android/tools"

# 1. AARs (copied to target/aar-files by the dependency plug-in), each unpacked once.
for a in "$target"/aar-files/*.aar; do
  d="$target/aar/$(basename "$a" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
  done
done

# 2. Included sources.
rm -rf "$target/included-src"
mkdir -p "$target/included-src"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -v '^\s*\(#\|$\)' build/excluded-sources.txt | sort -u > "$target/excluded.txt" || true
comm -23 "$target/all-sources.txt" "$target/excluded.txt" | while IFS= read -r f; do
  mkdir -p "$target/included-src/$(dirname "$f")"
  cp "src/main/java/$f" "$target/included-src/$f"
done
# Room's classes, for kapt.
rm -rf "$target/room-src" && mkdir -p "$target/room-src" && cp -r "$target/included-src/com/co/melrevio/model/roomdao" "$target/room-src/"
# stubs/java: stand-ins for outside code that can't be had here (each file says what it is).
[ -d stubs/java ] && cp -r stubs/java/. "$target/included-src/"

# 3. Resources. Library R classes are generated for every AAR package with resources, except the
# packages whose R class the first commit holds (androidx.viewpager, coil.base): one copy each.
aapt dump resources "$framework" | grep -oE 'spec resource 0x01[0-9a-f]+ android:attr/\w+' | sed 's|.*/||' > "$target/framework-attrs.txt"
python3 build/aar-res.py "$target/aar" "$target/aar-res" "$target/framework-attrs.txt" > "$target/aar-res-dirs.txt"
resargs=(); packages=()
while IFS= read -r d; do resargs+=(-S "$d"); done < "$target/aar-res-dirs.txt"
for d in "$target"/aar/*/; do
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || [ -s "$d/R.txt" ] || continue
  case "$pkg" in ""|androidx.viewpager|coil.base) ;; *) packages+=("$pkg");; esac
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r" "$target/resources"
aapt package -f --auto-add-overlay --no-version-vectors -m \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${resargs[@]}" \
  --custom-package com.co.melrevio --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources/resources.ap_"
cp -r "$target/generated-sources/r/." "$target/included-src/"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$(pwd)/$target/resources/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.co.melrevio
CONF
