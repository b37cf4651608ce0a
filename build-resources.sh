#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks each AAR that target/aars holds, puts its classes in
# target/classes, and has Debian's aapt package the app's resources with the AARs' ones into
# target/resources.ap_, writing one R class for the app and one for each AAR's package. Robolectric
# finds the apk and the manifest through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
out=target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=()
packages=()
for aar in "$out"/aars/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
EOF
