#!/usr/bin/env python3
"""Writes the ORMLite table configs src/main/res/raw/weplan_ormlite_config_{sdk,auth}.txt.

Same format as ORMLite's OrmLiteConfigUtil: one table block per entity class that
SdkDatabaseHelper (through SdkTableCreator) and UserDatabaseHelper create, with the fields read
from the @DatabaseTable / @DatabaseField annotations of the entity sources (own fields first, then
the superclass's, as ORMLite walks the class hierarchy). Run from the repository root after an
entity changes:  python3 build-tools/ormlite_config.py
"""
import os
import re
import sys
import time

ROOTS = ["src/main/java", "pending"]
HELPERS = {
    "weplan_ormlite_config_sdk": "com/zalrobex/sdk/core/database/sdk/SdkTableCreator.java",
    "weplan_ormlite_config_auth": "com/zalrobex/sdk/core/database/user/UserDatabaseHelper.java",
}
# ORMLite writes these keys only when they differ from the annotation's default.
BOOLEAN_KEYS = ["id", "generatedId", "foreign", "useGetSet", "throwIfNull", "unique", "uniqueCombo", "index",
                "uniqueIndex", "foreignAutoRefresh", "allowGeneratedIdInsert", "foreignAutoCreate", "version",
                "readOnly"]
KEY_ORDER = ["columnName", "dataType", "defaultValue", "width", "canBeNull"] + BOOLEAN_KEYS[:3] + \
    ["generatedIdSequence"] + BOOLEAN_KEYS[3:] + ["format", "persisterClass", "foreignColumnName"]


def find_source(fqcn):
    rel = fqcn.replace(".", "/")
    for root in ROOTS:
        for ext in (".java", ".kt"):
            path = os.path.join(root, rel + ext)
            if os.path.exists(path):
                return path
    return None


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def imports_of(src):
    return dict((m.group(1).split(".")[-1], m.group(1))
                for m in re.finditer(r"^import\s+([\w.]+?)\s*;?\s*$", src, re.M))


def package_of(src):
    m = re.search(r"^package\s+([\w.]+)", src, re.M)
    return m.group(1) if m else ""


def resolve(name, src):
    imports = imports_of(src)
    if name in imports:
        return imports[name]
    return package_of(src) + "." + name


def parse_args(text):
    args = {}
    for m in re.finditer(r"(\w+)\s*=\s*(\"[^\"]*\"|[\w.]+)", text):
        args[m.group(1)] = m.group(2).strip('"')
    return args


def entity(fqcn):
    """(tableName, [(fieldName, args)], superclass fqcn or None) of one entity source."""
    path = find_source(fqcn)
    if path is None:
        return None
    src = read(path)
    simple = fqcn.split(".")[-1]
    table = re.search(r"@DatabaseTable\s*\(([^)]*)\)", src)
    table_name = parse_args(table.group(1)).get("tableName") if table else None
    header = re.search(r"class\s+" + simple + r"\b([^{]*)\{", src)
    superclass = None
    if header:
        ext = re.search(r"extends\s+(\w+)", header.group(1)) or re.search(r":\s*(\w+)\s*\(\s*\)", header.group(1))
        if ext:
            superclass = resolve(ext.group(1), src)
    fields = []
    for m in re.finditer(r"@(?:field:)?DatabaseField\s*\(([^)]*)\)\s*((?:@\w+(?:\([^)]*\))?\s*)*)([^;=\n]*)", src):
        decl = m.group(3)
        kotlin = re.search(r"\b(?:var|val)\s+(\w+)", decl)
        name = kotlin.group(1) if kotlin else re.findall(r"(\w+)\s*$", decl.strip())[0]
        fields.append((name, parse_args(m.group(1))))
    return table_name, fields, superclass


def table_block(fqcn):
    own = entity(fqcn)
    table_name, fields, superclass = own
    walk = superclass
    while walk:
        parent = entity(walk)
        if parent is None:
            break
        fields = fields + parent[1]
        walk = parent[2]
    out = ["# --table-start--", "dataClass=" + fqcn]
    out.append("tableName=" + (table_name or fqcn.split(".")[-1].lower()))
    out.append("# --table-fields-start--")
    for name, args in fields:
        out.append("# --field-start--")
        out.append("fieldName=" + name)
        out.append("columnName=" + args.get("columnName", name))
        for key in KEY_ORDER[1:]:
            if key not in args:
                continue
            value = args[key]
            if key == "dataType":
                out.append("dataPersister=" + value.split(".")[-1])
            elif key == "canBeNull":
                if value == "false":
                    out.append("canBeNull=false")
            elif key in BOOLEAN_KEYS:
                if value == "true":
                    out.append(key + "=true")
            elif key == "persisterClass":
                out.append("persisterClass=" + resolve(value.replace(".class", "").replace("::class", ""), read(find_source(fqcn))))
            else:
                out.append(key + "=" + value)
        out.append("# --field-end--")
    out += ["# --table-fields-end--", "# --table-end--", "#################################"]
    return out


def main():
    for raw, helper in HELPERS.items():
        helper_src = read(find_source(helper[:-5].replace("/", ".")))
        classes = [resolve(m.group(1), helper_src)
                   for m in re.finditer(r"createTableIfNotExists\(\s*\w+\s*,\s*(\w+)\.class\)", helper_src)]
        lines = ["#", "# generated on " + time.strftime("%Y/%m/%d %H:%M:%S"), "#"]
        for fqcn in classes:
            if find_source(fqcn) is None:
                print("skipped (no source yet): " + fqcn, file=sys.stderr)
                continue
            lines += table_block(fqcn)
        path = "src/main/res/raw/" + raw + ".txt"
        with open(path, "w", encoding="utf-8") as f:
            f.write("\n".join(lines) + "\n")
        print("wrote " + path)


if __name__ == "__main__":
    main()
