#!/usr/bin/env bash
# Links src/main/res with the libraries' resources through Debian's aapt: R.java for the build, and the
# resource table and the config file that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target; A=aars/target/aar; mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
RES=""; PKGS=""
for d in $A/*/; do d=${d%/}
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${PKGS#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$PWD/src/main/assets" > $T/test-classes/com/android/tools/test_config.properties
