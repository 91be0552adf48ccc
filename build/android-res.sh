#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml).
#  1. unzips each AAR that maven-dependency-plugin copied to target/aar-files/
#     into target/aars/<groupId>.<artifactId>-<version>/
#  2. unzips every AAR's classes.jar (and libs/*.jar) into target/classes, so javac,
#     kotlinc and surefire all see them (Maven puts no AAR on a class path)
#  3. runs Debian's aapt over src/main/res + every AAR's res: writes R.java for the
#     app and for each AAR package (--extra-packages) and the resource apk
#     target/resources.ap_ that Robolectric loads (binary resources mode)
# usage: android-res.sh <project basedir> <project build dir>
set -euo pipefail
command -v aapt >/dev/null && command -v unzip >/dev/null &&
  [ -f /usr/share/android-framework-res/framework-res.apk ] || {
  echo "android-res.sh: needs Debian's aapt: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
base=$1
out=$2
classes="$out/classes"
gen="$out/generated-sources/r"
rm -rf "$out/aars" "$gen"
mkdir -p "$out/aars" "$gen" "$classes"

# unzip exits 11 when a listed name is absent from the archive (e.g. an AAR without libs/)
uz() { unzip -qq -o "$@" 2> >(grep -v 'filename not matched' >&2) || [ $? -eq 11 ]; }

res_args=(-S "$base/src/main/res")
# com.dordatia.library: the R of the app's own library module, whose res lie in src/main/res
pkgs=(com.dordatia.library)
shopt -s nullglob
for aar in "$out"/aar-files/*.aar; do
  d="$out/aars/$(basename "$aar" .aar)"
  mkdir -p "$d"
  uz "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    uz "$j" -x 'META-INF/*' -d "$classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # What Debian's aapt (v1, API 29 framework) rejects, rewritten in the unpacked copy only:
    #  1. <id name="x"/> (aapt2 syntax)  -> <item type="id" name="x"/>
    #  2. <attr name="android:foo" format="..."/> in a styleable -> no format (framework attr)
    #  3. <attr name="android:lStar"/> (API 31, unknown to the API 29 framework-res.apk) ->
    #     an app attr android_lStar, so that R.styleable keeps ColorStateListItem_android_lStar,
    #     which core's ColorStateListInflaterCompat reads; nothing sets it, so core uses app:lStar
    find "$d/res" -path '*/values*/*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    #  4. "@id/x" in a layout before the "@+id/x" that declares it (aapt v1 says "No resource found")
    #     -> "@+id/x", which names the same id
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  # a library R class is needed when the library has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ " ${pkgs[*]} " == *" $pkg "* ]] || pkgs+=("$pkg")
  fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$out/resources.ap_"
