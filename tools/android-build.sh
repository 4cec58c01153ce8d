#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for, run by the pom in generate-sources:
# AAR classes onto the class path (jetified where they still name the old support library),
# aapt's resource table and R for the app, its module packages and every library with resources,
# R2 (a copy of R for ButterKnife) for each module, and the test config that Robolectric reads.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/android
MODULES="com.zenvobex.modulebase com.zenvobex.modulemain com.zenvobex.modulemall com.zenvobex.modulemine com.zenvobex.modulecategory com.zenvobex.moduleshoppingcar"
JETIFY="arouter-api- jiecaovideoplayer- refresh- roundedimageview-"
# Material is here only for the classes SmartRefreshLayout's kernel names; the app uses none of its resources.
CLASSES_ONLY="material-"

rm -rf "$T/aar-x" "$GEN" "$T/processor/jetified"
mkdir -p "$T/aar-x" "$GEN" "$T/classes" "$T/processor/jetified" "$T/android-test-config/com/android/tools"

JCP=$(ls "$T"/jetifier/*.jar | tr '\n' ':')
jetify() { java -cp "$JCP" "$B/tools/Jetify.java" "$1" "$2"; }

# ARouter's route processor, jetified so that it knows androidx fragments.
for j in "$T"/processor/*.jar; do
    if [[ $(basename "$j") == arouter-compiler-* ]]; then jetify "$j" "$T/processor/ac.jar.tmp"; j="$T/processor/ac.jar.tmp"; fi
    unzip -q -o "$j" -d "$T/processor/jetified"
done
rm -f "$T/processor/ac.jar.tmp"

RES=(-S "$B/src/main/res")
PKGS=$MODULES
for aar in "$T"/aar/*.aar; do
    n=$(basename "$aar" .aar)
    d=$T/aar-x/$n
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        for x in $JETIFY; do
            if [[ $n == $x* ]]; then jetify "$j" "$j.jetified"; mv "$j.jetified" "$j"; fi
        done
        unzip -q -o "$j" -x 'META-INF/*' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]
    done
    [[ $n == $CLASSES_ONLY* ]] && continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt reads ids declared as <item type="id">, not aapt2's <id> tag.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        RES+=(-S "$d/res")
        PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" \
    -I "$FW" -J "$GEN" --extra-packages "$(echo $PKGS | tr ' ' ':')" -F "$T/resources.ap_"

for m in $MODULES; do
    p=$GEN/$(echo "$m" | tr . /)
    sed -e 's/\bclass R\b/class R2/' "$p/R.java" > "$p/R2.java"
done

cat > "$T/android-test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=zenvobex.canju
PROPS
