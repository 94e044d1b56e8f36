/*
 * Calls two Kotlin runtime helpers from Java and checks their results. The first is the KClass
 * mapping that gives a primitive's wrapper class. The second is the pair of collection-to-array
 * copies in CollectionToArrayKt. The copy tests use a collection whose reported size is fixed
 * apart from its items, so they show that the copy follows the iterator and not size().
 */
package runtime.jvm;

import org.junit.Test;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import runtime.jvm.support.CollectionToArrayKt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class RuntimeHelpersTest {

    /** A collection whose size() disagrees with what its iterator yields. */
    private static java.util.Collection<Object> lying(final int size, final Object... items) {
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return Arrays.asList(items).iterator();
            }

            @Override
            public int size() {
                // The size passed in comes back whatever items holds: lying(3, 1) reports three
                // elements but iterates over one.
                return size;
            }
        };
    }

    @Test
    public void javaObjectTypeMapsPrimitivesToWrappersAndKeepsOthers() {
        assertSame(Integer.class, JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(int.class)));
        assertSame(Boolean.class, JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(boolean.class)));
        assertSame(Character.class, JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(char.class)));
        // A class that is not primitive, such as String, comes back as the same Class object.
        assertSame(String.class, JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(String.class)));
    }

    @Test
    public void copyToArrayFollowsTheIterator() {
        assertArrayEquals(new Object[] {"a", "b"}, CollectionToArrayKt.copyToArrayImpl(Arrays.asList("a", "b")));
        assertEquals(0, CollectionToArrayKt.copyToArrayImpl(Collections.emptyList()).length);
        // more items than size(): the array grows; fewer: it is trimmed
        assertArrayEquals(new Object[] {1, 2, 3, 4}, CollectionToArrayKt.copyToArrayImpl(lying(2, 1, 2, 3, 4)));
        // lying(3, 1) claims three but yields one, so the two unfilled slots must be cut off.
        assertArrayEquals(new Object[] {1}, CollectionToArrayKt.copyToArrayImpl(lying(3, 1)));
    }

    @Test
    public void copyIntoArrayFillsInPlaceOrAllocates() {
        Object[] big = {"x", "x", "x", "x"};
        Object[] same = CollectionToArrayKt.copyIntoArrayImpl(Arrays.asList("a", "b"), big);
        assertSame(big, same);
        // The list fills slots 0 and 1, and slot 2, the first one past the data, is set to null.
        // Slot 3 keeps its "x", so nothing after the null is touched.
        assertArrayEquals(new Object[] {"a", "b", null, "x"}, same);

        String[] small = new String[1];
        List<String> three = Arrays.asList("a", "b", "c");
        Object[] grown = CollectionToArrayKt.copyIntoArrayImpl(three, small);
        assertNotSame(small, grown);
        // The declared type is Object[], but the new array keeps String as its component type,
        // taken from the one-slot array passed in.
        assertSame(String.class, grown.getClass().getComponentType());
        assertArrayEquals(new Object[] {"a", "b", "c"}, grown);

        Object[] empty = {"x"};
        CollectionToArrayKt.copyIntoArrayImpl(Collections.emptyList(), empty);
        // Even with no elements to copy, slot 0 is set to null as the end marker.
        assertNull(empty[0]);
    }

    @Test(expected = NullPointerException.class)
    public void copyIntoNullArrayThrows() {
        CollectionToArrayKt.copyIntoArrayImpl(Arrays.asList("a"), null);
    }
}
