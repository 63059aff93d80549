#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the AAR libraries copied to target/aar (their classes go to
# target/classes), then has aapt make R for the app and for each AAR's package, packing src/main/assets into the
# resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/generated-sources/r target/classes target/aar-res
res=(-S src/main/res)
pkgs=(com.obvivex.comlib com.calnelor.video)  # library packages inside the app: their R holds the app's resources
for aar in target/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=target/aar-res/$name
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && unzip -qo "../../../$aar" classes.jar AndroidManifest.xml 'res/*' 2>/dev/null || true)
  [ -f "$dir/classes.jar" ] && (cd target/classes && unzip -qo "../../$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=()
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
aapt package -f -m --auto-add-overlay "${extra[@]}" -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
