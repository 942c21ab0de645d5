/*
 * Declares a managed object type and its nested data object, used to exercise how properties of
 * different kinds are typed and versioned. PropertyTestMo exposes its properties only through
 * asynchronous getters: each takes a Future and returns nothing, so the value arrives through that
 * Future rather than as a return value. PropertyTestDo is the data carrier, holding an Integer, a
 * managed object reference and a nested PropertyTestDo in two groups of three. Its public fields,
 * accessors and toString all read and write the same storage. The @versionClass tags tie each
 * member to version12 or version13.
 */
package com.vmware.vim.binding.dr.test.property;

import com.vmware.vim.binding.dr.version.version12;
import com.vmware.vim.binding.dr.version.version13;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * The type belongs to version12 as a whole, while the two version13-tagged getters at the end add
 * properties only from version13 on.
 */
@managed
@fullyQualifiedVmodlName("dr.test.property.PropertyTestMo")
@wsdlName("DrTestPropertyPropertyTestMo")
@versionClass(value = version12.class)
public interface PropertyTestMo 
    extends com.vmware.vim.binding.vmodl.ManagedObject 
{
    /**
     * Data object used to test property types
     */
    @wsdlName("DrTestPropertyPropertyTestMoPropertyTestDo")
    @data
    @versionClass(value = version12.class)
    @propertyOrder({ "optionalInt", "optionalMo", "optionalDo", "nonOptionalInt", "nonOptionalMo", "nonOptionalDo" })
    public class PropertyTestDo 
        extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl 
    {
        private static final long serialVersionUID = 1L;

        // Leaves every field null; values are filled afterwards through the setters or the public
        // fields.
        public PropertyTestDo() {
        }

        // Copies all six arguments in the same order as @propertyOrder, with no checks, so null is
        // accepted for every argument, the nonOptional ones included.
        public PropertyTestDo(
            Integer optionalInt, 
            ManagedObjectReference optionalMo, 
            PropertyTestDo optionalDo, 
            Integer nonOptionalInt, 
            ManagedObjectReference nonOptionalMo, 
            PropertyTestDo nonOptionalDo) 
        {
            this.optionalInt = optionalInt;
            this.optionalMo = optionalMo;
            this.optionalDo = optionalDo;
            this.nonOptionalInt = nonOptionalInt;
            this.nonOptionalMo = nonOptionalMo;
            this.nonOptionalDo = nonOptionalDo;
        }

        // Public field and accessor pair share this storage; the setter only assigns, so writing
        // the field directly has the same effect.
        public Integer optionalInt;
        @optional
        @versionClass(value = version12.class)
        public Integer getOptionalInt() {
            return this.optionalInt;
        }

        @optional
        @versionClass(value = version12.class)
        public void setOptionalInt(Integer optionalInt) {
            this.optionalInt = optionalInt;
        }

        // The @managedObjectType on the accessors names PropertyTestMo as the referenced type, but
        // the setter stores any reference without checking it.
        public ManagedObjectReference optionalMo;
        @managedObjectType("com.vmware.vim.binding.dr.test.property.PropertyTestMo")
        @optional
        @versionClass(value = version12.class)
        public ManagedObjectReference getOptionalMo() {
            return this.optionalMo;
        }

        @managedObjectType("com.vmware.vim.binding.dr.test.property.PropertyTestMo")
        @optional
        @versionClass(value = version12.class)
        public void setOptionalMo(ManagedObjectReference optionalMo) {
            this.optionalMo = optionalMo;
        }

        // Self-typed field, so instances can be chained to any depth; toString follows the chain.
        public PropertyTestDo optionalDo;
        @optional
        @versionClass(value = version12.class)
        public PropertyTestDo getOptionalDo() {
            return this.optionalDo;
        }

        @optional
        @versionClass(value = version12.class)
        public void setOptionalDo(PropertyTestDo optionalDo) {
            this.optionalDo = optionalDo;
        }

        // Stored and printed the same way as optionalInt.
        public Integer nonOptionalInt;
        @optional
        @versionClass(value = version12.class)
        public Integer getNonOptionalInt() {
            return this.nonOptionalInt;
        }

        @optional
        @versionClass(value = version12.class)
        public void setNonOptionalInt(Integer nonOptionalInt) {
            this.nonOptionalInt = nonOptionalInt;
        }

        // Holds a reference to a PropertyTestMo, like optionalMo.
        public ManagedObjectReference nonOptionalMo;
        @managedObjectType("com.vmware.vim.binding.dr.test.property.PropertyTestMo")
        @optional
        @versionClass(value = version12.class)
        public ManagedObjectReference getNonOptionalMo() {
            return this.nonOptionalMo;
        }

        @managedObjectType("com.vmware.vim.binding.dr.test.property.PropertyTestMo")
        @optional
        @versionClass(value = version12.class)
        public void setNonOptionalMo(ManagedObjectReference nonOptionalMo) {
            this.nonOptionalMo = nonOptionalMo;
        }

        // A second self-typed link, printed by toString after nonOptionalMo.
        public PropertyTestDo nonOptionalDo;
        @optional
        @versionClass(value = version12.class)
        public PropertyTestDo getNonOptionalDo() {
            return this.nonOptionalDo;
        }

        @optional
        @versionClass(value = version12.class)
        public void setNonOptionalDo(PropertyTestDo nonOptionalDo) {
            this.nonOptionalDo = nonOptionalDo;
        }

        // Writes dynamicType, then dynamicProperty, then the six fields in @propertyOrder order,
        // one per line with a three-space indent, wrapped in a braced block headed by the type
        // name.
        @Override
        public String toString() {
            // 320 is only an initial capacity; the builder grows if the text is longer.
            StringBuilder objString = new StringBuilder(320);
            objString.append("(dr.test.property.PropertyTestDo) {\n");
            objString.append("   ");
            objString.append("dynamicType = ");
            objString.append(this.getDynamicType());
            objString.append(",\n");
            objString.append("   ");
            objString.append("dynamicProperty = ");
            // A null array prints as null, while an empty array prints the header and closing
            // bracket with nothing between them.
            if (this.getDynamicProperty() == null) {
                objString.append("null");
            } else {
                objString.append("(vmodl.DynamicProperty) [\n");
                for (int idx = 0; idx < this.getDynamicProperty().length; idx++) {
                    objString.append("      ");
                    objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getDynamicProperty()[idx], true));
                    // Puts a comma after every element except the last; with two elements, index 0
                    // gets a comma and index 1 does not.
                    if (idx < this.getDynamicProperty().length - 1)
                        objString.append(",");
                    objString.append("\n");
                }
                objString.append("   ");
                objString.append("]");
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("optionalInt = ");
            // append(Object) writes null for an unset Integer, so no explicit null check is needed
            // here, unlike for the reference fields below.
            objString.append(this.getOptionalInt());
            objString.append(",\n");
            objString.append("   ");
            objString.append("optionalMo = ");
            // A null reference is written as plain null rather than being passed through
            // StringUtil.indent.
            if (this.getOptionalMo() == null) {
                objString.append("null");
            } else {
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getOptionalMo(), false));
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("optionalDo = ");
            if (this.getOptionalDo() == null) {
                objString.append("null");
            } else {
                // Embeds the nested object's own toString, so a chain of PropertyTestDo prints as
                // nested blocks; this only ends if the chain does not lead back to an object
                // already on it.
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getOptionalDo(), false));
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("nonOptionalInt = ");
            objString.append(this.getNonOptionalInt());
            objString.append(",\n");
            objString.append("   ");
            objString.append("nonOptionalMo = ");
            if (this.getNonOptionalMo() == null) {
                objString.append("null");
            } else {
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getNonOptionalMo(), false));
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("nonOptionalDo = ");
            if (this.getNonOptionalDo() == null) {
                objString.append("null");
            } else {
                objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getNonOptionalDo(), false));
            }
            // The last field gets no trailing comma, only the closing brace.
            objString.append("\n}");
            return objString.toString();
        }
    }

    // Following are the property definitions supported by this interface

    @name("optionalInt")
    @optional
    @readonly
    @versionClass(value = version12.class)
    public void getOptionalInt(@optional Future<Integer> _optionalIntFuture);

    @name("optionalMo")
    @managedObjectType("com.vmware.vim.binding.dr.test.property.PropertyTestMo")
    @optional
    @readonly
    @versionClass(value = version12.class)
    public void getOptionalMo(@optional @managedObjectType("com.vmware.vim.binding.dr.test.property.PropertyTestMo") Future<ManagedObjectReference> _optionalMoFuture);

    /**
     * Delivers a PropertyTestDo value through the Future.
     */
    @name("optionalDo")
    @optional
    @readonly
    @versionClass(value = version12.class)
    public void getOptionalDo(@optional Future<PropertyTestDo> _optionalDoFuture);

    @name("optionalMain")
    @optional
    @readonly
    @versionClass(value = version12.class)
    public void getOptionalMain(@optional Future<Main> _optionalMainFuture);

    @name("main")
    @readonly
    @versionClass(value = version12.class)
    public void getMain(Future<Main> _mainFuture);

    /**
     * Tagged version13, so it is not part of the version12 form of this type.
     */
    @name("version13OptionalInt")
    @optional
    @readonly
    @versionClass(value = version13.class)
    public void getVersion13OptionalInt(@optional Future<Integer> _version13OptionalIntFuture);

    /**
     * Also version13 only; it reuses the version12 PropertyTestDo as its value type.
     */
    @name("version13PropertyTestDo")
    @optional
    @readonly
    @versionClass(value = version13.class)
    public void getVersion13PropertyTestDo(@optional Future<PropertyTestDo> _version13PropertyTestDoFuture);
}
