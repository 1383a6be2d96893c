#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that dependency:copy-dependencies put in
# target/aar, merges their classes.jar files into target/aar-classes.jar (javac's
# -Xbootclasspath/a and surefire's class path), generates R with Debian's aapt into
# target/generated-sources/r, packs the resources into target/resources.ap_ and writes the
# properties Robolectric reads to find them.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
out="$target/aar-unpacked"
rm -rf "$out" "$target/generated-sources/r" "$target/aar-merge"
mkdir -p "$out" "$target/generated-sources/r" "$target/aar-merge"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$out/$name"
  if [ -f "$out/$name/classes.jar" ]; then
    (cd "$target/aar-merge" && unzip -q -o "$out/$name/classes.jar")
  fi
  if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
    res_args+=(-S "$out/$name/res")
    pkg="$(grep -o 'package="[^"]*"' "$out/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    packages+=("$pkg")
  fi
done
rm -rf "$target/aar-classes.jar" "$target/aar-merge/META-INF"
(cd "$target/aar-merge" && jar cf "$target/aar-classes.jar" .)

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

mkdir -p "$target/android-test-config/com/android/tools"
cat > "$target/android-test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.daltedex.module_idiomhero
PROPS
