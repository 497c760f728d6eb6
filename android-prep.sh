#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# the AARs to target/aar/main and target/aar/test. It does what the Android Gradle plugin would:
#  1. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (main) or
#     target/test-classes (test), which Maven already has on the compile and test class paths;
#  2. compiles the AARs' res/ and the app's res/ with aapt2 and links them with the manifest and
#     assets into target/android/app.apk (the resources.arsc Robolectric loads), writing R.java for
#     every library that has resources (--extra-packages), then compiles R with javac;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where all that is.
# Needs Debian's: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk   # API 29
work=$target/android
rm -rf "$work"
mkdir -p "$work/flat" "$work/gen" "$target/classes" "$target/test-classes"

pkgs=()   # packages whose R class library code expects
libres=() # compiled library resources, linked as overlays (app's own res comes last and wins)
for scope in main test; do
  out=$target/classes
  if [ "$scope" = test ]; then out=$target/test-classes; fi
  for aar in "$target/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    x=$work/aar/$name
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
    if [ -d "$x/res" ]; then
      aapt2 compile --dir "$x/res" -o "$work/flat/$name.zip"
      libres+=(-R "$work/flat/$name.zip")
    fi
    if [ -s "$x/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

# androidx.core's res/ refers to android:lStar (API 31), which the API-29 framework-res lacks.
# aapt v1 (-x: package id 0x01) builds a one-attribute supplement with the attribute's real public
# id, passed to aapt2 as a second -I, so core's resources link unchanged.
mkdir -p "$work/lstar/res/values"
echo '<manifest package="android"/>' > "$work/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$work/lstar/res/values/lstar.xml"
aapt package -x -f -M "$work/lstar/AndroidManifest.xml" -S "$work/lstar/res" -F "$work/lstar.apk"

aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"
aapt2 link -o "$work/app.apk" -I "$framework" -I "$work/lstar.apk" \
  --manifest "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" \
  --java "$work/gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --auto-add-overlay "${libres[@]}" -R "$work/flat/app.zip"
# The app's own R is src/main/java/com/dorreno/harfavi/R.java (public.xml pins its ids).
rm "$work/gen/com/dorreno/harfavi/R.java"
find "$work/gen" -name '*.java' -exec javac -nowarn -d "$target/classes" {} +

# Robolectric 4.18.1 reads just these three keys; the assets travel inside app.apk.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/app.apk
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1)
EOF
