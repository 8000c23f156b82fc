#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes and runs
# aapt over the app's and the AARs' resources: R classes, the resources file and Robolectric's config.
set -euo pipefail
cd target
mkdir -p classes/com/android/tools generated-sources/r
res=() pkgs=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -J generated-sources/r \
  -F resources.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.apk
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=br.skins.whatsinhome
PROPS
