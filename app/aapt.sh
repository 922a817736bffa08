#!/usr/bin/env bash
# Makes the app's resources with Debian's aapt: R.java for the app and, with --extra-packages, for every library
# whose classes use their own R (compiled here into target/classes, since the first commit's R.java stays out of
# the compile), the resource package target/resources.ap_, and Robolectric's test_config.properties.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target="$app/target"
libs="$root/stubs/android-libs/target/aars"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
# R's ids are inlined into every class that uses them, tests too: start both compiles afresh each time.
rm -rf "$target/classes" "$target/test-classes"
mkdir -p "$target/tmp" "$target/classes" "$target/test-classes/com/android/tools"
rm -rf "$gen"; mkdir -p "$gen"

# Debian's framework-res.apk is API 29. androidx.core declares android:lStar (API 31), and the services are
# specialUse foreground services (API 34): a small framework extension declares that attribute and that flag
# with their API 35 ids, and goes before framework-res.apk so that its foregroundServiceType is the one read.
ext="$target/framework-ext"
if [ ! -f "$ext/ext.apk" ]; then
  mkdir -p "$ext/res/values"
  cat > "$ext/res/values/values.xml" <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
  <attr name="foregroundServiceType">
    <flag name="dataSync" value="0x01"/>
    <flag name="mediaPlayback" value="0x02"/>
    <flag name="phoneCall" value="0x04"/>
    <flag name="location" value="0x08"/>
    <flag name="connectedDevice" value="0x10"/>
    <flag name="specialUse" value="0x40000000"/>
  </attr>
  <public type="attr" name="foregroundServiceType" id="0x01010599"/>
</resources>
XML
  cat > "$ext/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
  aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$ext/ext.apk"
fi

args=(-S "$root/src/main/res")
[ -d "$root/stubs/sdk/src/main/res" ] && args+=(-S "$root/stubs/sdk/src/main/res")
packages="com.welrilio.sap"
for dir in "$libs"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  --extra-packages "$packages" -I "$ext/ext.apk" -I "$framework" -F "$target/resources.ap_" -J "$gen" \
  2> >(grep -v 'ResourceType W' >&2)

find "$gen" -name R.java > "$target/r-sources.txt"
javac -nowarn -d "$target/classes" @"$target/r-sources.txt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cwsf.dapal.realestate
PROPS
