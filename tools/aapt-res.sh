#!/usr/bin/env bash
# Android resources for a plain Maven + Robolectric build, linked by Debian's aapt against API 29 framework-res.
# Usage: aapt-res.sh <basedir> <builddir>. Reads src/main/{AndroidManifest.xml,res,assets}, <builddir>/aar-files/*.aar
# and <builddir>/aar-test-files/*.aar. Writes: AAR classes into <builddir>/classes and test-classes,
# <builddir>/generated-sources/aapt (R.java: app + each library package whose classes use their R),
# <builddir>/aapt/resources.ap_, <builddir>/generated-test-resources/aapt/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(mkdir -p "$2" && cd "$2" && pwd)
AAPT=${AAPT:-aapt}; FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml; GEN=$OUT/generated-sources/aapt; APK=$OUT/aapt/resources.ap_
TCFG=$OUT/generated-test-resources/aapt/com/android/tools
command -v "$AAPT" >/dev/null && [ -f "$FRAMEWORK" ] || { echo "run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$OUT/aapt" "$TCFG" "$OUT/aar"; mkdir -p "$GEN" "$OUT/aapt" "$TCFG" "$OUT/aar" "$OUT/classes" "$OUT/test-classes"

# Maven never puts an AAR on a class path: unpack each AAR, merge classes.jar (+ libs/*.jar) into target/classes.
for f in "$OUT"/aar-files/*.aar; do
  d=$OUT/aar/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$OUT/classes"; done
done
for f in "$OUT"/aar-test-files/*.aar; do   # androidx.test:monitor etc. (Robolectric) -> target/test-classes
  [ ! -f "$f" ] || { unzip -p "$f" classes.jar > "$OUT/aar/t.jar"; unzip -qo "$OUT/aar/t.jar" -d "$OUT/test-classes"; }
done

# aapt2-only syntax in AAR values that aapt 1 rejects: <id name="x"/> ("Found tag id where item is expected"),
# a format on a redeclared android: attr ("already been defined"), <dimen>30%</dimen> ("Fraction types not allowed").
for v in "$OUT"/aar/*/res/values*/*.xml; do
  sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
            -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' "$v"
done

res_args=(-S "$BASE/src/main/res"); pkgs=(com.example.raccoon.gallerylite)   # first -S wins: app, then libraries (alphabetical); gallerylite shares the app resources
for d in "$OUT"/aar/*/; do
  d=${d%/}; [ ! -d "$d/res" ] || res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | LC_ALL=C grep -aq "${pkg//.//}/R\\$"
  then pkgs+=("$pkg"); fi
done

# aapt 1 cannot forward-reference ids (@id/x before @+id/x: material layouts, nav graphs) nor pin in public.xml
# an id made only by @+id in a layout: pre-declare every id used anywhere, in an overlay values file.
mkdir -p "$OUT/aapt/ids/values"
{ echo '<resources>'
  for r in "${res_args[@]}"; do [ "$r" = -S ] || grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$r" --include='*.xml' || true; done \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$OUT/aapt/ids/values/aapt_ids.xml"
res_args+=(-S "$OUT/aapt/ids")

# API 29 framework-res cannot link -v31 resources (android:system_* colors, new attrs): skip -v30..-v40 folders.
ignore='!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~'
for v in $(seq 30 40); do ignore+=":<dir>*-v$v"; done
assets=(); [ ! -d "$BASE/src/main/assets" ] || assets=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" \
  "${assets[@]}" --ignore-assets "$ignore" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$GEN" -F "$APK"

# A hand-written src/main/java/<pkg>/R$<type>.java has the binary name of the generated nested class R.<type>:
# drop that nested class from the generated <pkg>/R.java so both compile.
while IFS= read -r f; do
  rel=${f#"$BASE/src/main/java/"}; type=$(basename "$rel" .java); type=${type#R\$}; r=$GEN/$(dirname "$rel")/R.java
  [ -f "$r" ] || continue
  awk -v t="$type" '$0 ~ "^    public static final class " t " \\{" {skip=1; next}
                    skip && /^    }/ {skip=0; next}  !skip' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
  echo "aapt-res: dropped R.$type from $(dirname "$rel")/R.java (hand-written $rel)"
done < <(find "$BASE/src/main/java" -name 'R$*.java')

cat > "$TCFG/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
echo "aapt-res: ${#pkgs[@]} library R packages, $(( ${#res_args[@]} / 2 )) res dirs -> $APK"
