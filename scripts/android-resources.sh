#!/usr/bin/env bash
# Puts the androidx AARs' classes on the class path and makes R with Debian's aapt.
# Called by the Maven build at generate-sources, from the project's root.
set -euo pipefail

unpack() { # $1: folder of .aar files, $2: classes folder
  for aar in "$1"/*.aar; do
    [ "$1" != target/aars/main ] && [ -f "target/aars/main/$(basename "$aar")" ] && continue
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads no aapt2 <id name=".."/> entries.
      find "$dir/res" -name '*.xml' -path '*values*' \
        -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
      res_dirs+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}

res_dirs=(-S src/main/res -S stubs/threeds/res)
packages=(sqip.internal com.netcetera.threeds.sdk)
unpack target/aars/main target/classes
unpack target/aars/test target/test-classes

mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res_dirs[@]}" \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F target/resources.ap_
