#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts each AAR's classes on the class path and
# links the app's and the AARs' resources with Debian's aapt 1, writing R.java for the app
# (com.mcaqwsx.ql), each AAR's package and the module packages named in the code, and the
# resource table that Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-res"

# R$id of these two is in the first commit's sources.
SKIP_PACKAGES=" androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate "
# Robolectric's own AARs: test class path only.
TEST_AARS=" monitor espresso-idling-resource "
MODULE_PACKAGES="com.velrorix.gzhz:com.velrorix.gzhz.adstate:com.velrorix.adsstatecommonshop:com.tool.bmi"

packages=""
res_args=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ]; then fresh=false; else fresh=true; fi
  if $fresh; then rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; fi
  out="$T/classes"
  case "$TEST_AARS" in *" $name "*) out="$T/test-classes";; esac
  if $fresh; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] || continue
  [ "$out" = "$T/classes" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$SKIP_PACKAGES" in *" $pkg "*) ;; *) packages="$packages:$pkg";; esac
  fixed="$T/aar-res/$name"
  res_args+=(-S "$fixed")
  [ -d "$fixed" ] && ! $fresh && continue
  rm -rf "$fixed"; cp -r "$dir/res" "$fixed"
  # aapt 1 rejects android: attrs redefined with a format, and wants ids as <item type="id">.
  find "$fixed" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<attr format="[a-z|]+" name="(android:[A-Za-z_]+)"/>#<attr name="\1"/>#g' \
    -e 's#<attr name="(android:[A-Za-z_]+)" format="[a-z|]+"/>#<attr name="\1"/>#g' \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --custom-package com.mcaqwsx.ql \
  --extra-packages "${MODULE_PACKAGES}${packages}" \
  -F "$T/resources.ap_"
