#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched (classes onto the class path, res/ for aapt), then runs Debian's aapt over
# the app's and the libraries' resources: R classes for every package and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "needs Debian's aapt and android-framework-res (see .ci/run)" >&2; exit 1; }

unpack() { # $1 = folder of aars, $2 = where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [ -d "$dir/res" ]; then
      # Debian's aapt is older than these AARs: it reads no <id name=".."/> (an <item type="id"> says the same),
      # rejects a format on an android: attr that a styleable re-declares, and an "@id/" that no layout declared
      # yet ("@+id/" declares it); RoundedImageView declares riv_corner_radius without a format, which it rejects too.
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
        -e 's#"@id/#"@+id/#g' -e 's#<attr name="riv_corner_radius"/>#<attr format="dimension" name="riv_corner_radius"/>#' {} +
    fi
  done
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/aar-test-classes

packages=com.daldero.library.ad:com.melretia.onlinelibrary
res_args=(-S src/main/res)
for aar in $T/aars/main/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" \
  --extra-packages "$packages" -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/aar-test-classes/com/android/tools
cat > $T/aar-test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.solvevo.translate
PROPS
