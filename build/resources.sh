#!/usr/bin/env bash
# Unpacks the AAR libraries, makes R with Debian's aapt and hands its output to Robolectric.
# Run by Maven in generate-sources (see pom.xml); works from the project's root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=app.selravio.clean.booster.battery
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aars $T/aapt $T/generated-sources/aapt $T/res-ids
mkdir -p $T/aars $T/aapt $T/generated-sources/aapt $T/res-ids/values $T/classes $T/test-classes $T/assets

runtime=$(tr ':' '\n' < $T/aar-runtime.txt | grep . || true)
testonly=$(tr ':' '\n' < $T/aar-test.txt | grep . | grep -vxF "$runtime" || true)

unpack() { # aar, classes dir
  local d=$T/aars/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null; done
  echo "$d"
}
dirs=()
for a in $runtime; do dirs+=("$(unpack "$a" $T/classes)"); done
for a in $testonly; do unpack "$a" $T/test-classes > /dev/null; done

# Library resources, in class-path order, mended where aapt v1 can't read them.
sargs=()
for d in "${dirs[@]}"; do
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3[0-9]* "$d"/res/*-v3[0-9]
  find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" >> $T/aars/ids.txt || true
  sargs+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sort -u $T/aars/ids.txt 2>/dev/null | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/res-ids/values/ids.xml

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I $FRAMEWORK -S src/main/res -S $T/res-ids "${sargs[@]}" -A $T/assets \
  -J $T/generated-sources/aapt --output-text-symbols $T/aapt -F $T/resources.ap_

# Each library's R, from its own R.txt with the final ids of the app's R.txt.
for d in "${dirs[@]}"; do
  [ -s "$d/R.txt" ] || continue
  lib=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$lib" ] && [ "$lib" != "$PKG" ] || continue
  out=$T/generated-sources/aapt/${lib//.//}
  [ -f "$out/R.java" ] && continue
  mkdir -p "$out"
  awk -v pkg="$lib" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    { want[$2] = want[$2] " " $3 }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in want) {
        print "  public static final class " t " {"
        n = split(want[t], names, " ")
        for (i = 1; i <= n; i++) {
          k = t " " names[i]
          if (!(k in val) || done[k]++) continue
          v = val[k]; isarr = (v ~ /^\{/)
          print "    public static " (isarr ? "final int[] " : "final int ") names[i] " = " v ";"
        }
        print "  }"
      }
      print "}"
    }' $T/aapt/R.txt "$d/R.txt" > "$out/R.java"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
PROPS
