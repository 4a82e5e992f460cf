#!/usr/bin/env bash
# Puts the AARs copied to target/aars on the class path (their classes.jar and libs/*.jar unpacked
# into target/classes), makes com.example.R and the R classes of the library packages with Debian's
# aapt, packs the resources for Robolectric and writes its test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar-x" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_args=() packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir="$T/aar-x/$name"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"; done
    # This aapt takes no <id name="x"/> shorthand in values; <item type="id"> is the same resource.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' \
      -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item name="\1" type="id"/>#g' {} +
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# core and core-splashscreen name attributes newer than API 29's framework-res.apk: a second
# "android" package declares just those, with the framework's real ids.
extra="$T/android-extra"
mkdir -p "$extra/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$extra/AndroidManifest.xml"
{
  echo '<resources>'
  for a in lStar:0x01010647:float windowSplashScreenBackground:0x0101062c:color \
           windowSplashScreenAnimatedIcon:0x0101062d:reference windowSplashScreenAnimationDuration:0x0101062e:integer \
           windowSplashScreenIconBackgroundColor:0x01010630:color; do
    IFS=: read -r n id f <<< "$a"
    echo "  <attr name=\"$n\" format=\"$f\"/><public type=\"attr\" name=\"$n\" id=\"$id\"/>"
  done
  echo '</resources>'
} > "$extra/res/values/attrs.xml"
aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -I "$FRAMEWORK" -F "$extra.apk" 2> "$T/aapt-extra.log" \
  || { cat "$T/aapt-extra.log" >&2; exit 1; }

extra_packages=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.example$' | paste -sd: -)
# aapt warns once per use of those attributes; its log is shown only when it fails.
if ! aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -I "$extra.apk" -J "$T/generated-sources/r" --extra-packages "$extra_packages" -F "$T/app.ap_" > "$T/aapt.log" 2>&1; then
  grep -v 'ResourceType W' "$T/aapt.log" >&2
  exit 1
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.example
PROPS
