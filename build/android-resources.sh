#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, gathers their classes, and runs aapt once for the app's and
# the libraries' resources (R.java for every package, and the resource apk Robolectric reads).
# Called by build-android.xml (target "aapt"); arguments: the project's folder and target folder.
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
unpack() { # $1 = folder of .aar files, $2 = folder for their classes
  mkdir -p "$2" "$out/aar"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar); d="$out/aar/$n"
    [ "$1" != "$out/aars" ] && [ -e "$out/aars/$n.aar" ] && continue
    if [ ! -e "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
      touch "$d/.done"
    fi
  done
}
unpack "$out/aars" "$out/aar-classes"
unpack "$out/test-aars" "$out/test-aar-classes"
res=(-S "$base/src/main/res" -S "$base/stubs/res")
pk=()
for a in "$out"/aars/*.aar; do
  d="$out/aar/$(basename "$a" .aar)"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the stand-ins in stubs/ that look up their own resources get an R too
pk+=(com.aspsine.swipetoloadlayout me.weyye.hipermission)
extra=$(IFS=:; echo "${pk[*]}")
gen="${GEN:-$out/generated-sources/aapt}"
rm -rf "$gen"; mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  "${assets[@]}" -I "$fw" --extra-packages "$extra" -J "$gen" -F "${APK:-$out/resources.ap_}"
