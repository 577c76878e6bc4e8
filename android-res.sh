#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path) and runs aapt v1 on the app's
# resources with the AARs' resources as overlays: R classes for the app and every AAR package, and
# target/resources.ap_ for Robolectric.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r $T/assets
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/assets
res=() pkgs=()
for a in $T/aars/*/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  dest=$T/classes; [[ $a == */test/* ]] && dest=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'
  done
  [[ $a == */test/* ]] && continue
  if [ -d "$d/res" ]; then
    sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A $T/assets -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
printf ":%s" "$PWD/$T/classes" >> $T/cp.txt
