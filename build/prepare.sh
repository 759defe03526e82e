#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that Maven copied to target/aars (classes on
# the class path, res/ for aapt), links the app's resources with Debian's aapt (R classes of the app,
# the base library and every library), compiles the native-lib stand-in and writes the test config
# through which Robolectric finds the resources.  Usage: prepare.sh <basedir> <target> <java.home>
set -euo pipefail
base=$1 target=$2 jdk=$3
res=$target/aars-res
rm -rf "$res" "$target/generated-sources/r"
mkdir -p "$res" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/native"
dirs=() packages=a.b.iptvplayerbase
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$res/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  out=$target/classes
  case $name in monitor-*|espresso-*) out=$target/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  # lifecycle-runtime's res holds a tag aapt v1 can't read; its R and lifecycle-process's are in src/.
  case $name in monitor-*|espresso-*|lifecycle-runtime-*|lifecycle-process-*) continue ;; esac
  [ -d "$dir/res" ] && dirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" "$base/stubs/native/native-lib.c" -o "$target/native/libnative-lib.so"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=br.com.fenvitia.jshtv
PROPS
