/*
 * Copies a collection into an array by walking its iterator, using size only as a first guess. If
 * the iterator yields more elements than size reported, the array grows; if it yields fewer, the
 * array is trimmed. The two-argument form fills the caller's array when it is large enough.
 */
package z8

import java.util.Arrays

/**
 * A single shared zero-length array is returned for every empty result.
 */
@JvmField
val EMPTY: Array<Any?> = arrayOf()

public fun toArray(thiz: Collection<*>): Array<Any?> {
  val size = thiz.size
  var result: Array<Any?>
  when {
    size == 0 -> result = EMPTY
    else -> {
      val i = thiz.iterator()
      when {
        // Size reported nonzero but the iterator is already empty, so the empty array is returned.
        !i.hasNext() -> result = EMPTY
        else -> {
          result = arrayOfNulls(size)
          var i = i
          var idx = 0
          while(true) {
            result[idx++] = i.next()
            when {
              idx >= result.size -> when {
                !i.hasNext() -> break
                else -> {
                  // Grows by about half: idx 4 gives 13 ushr 1 = 6. If 3*idx overflows, the result
                  // can be no larger than idx, and the check below caps it instead.
                  var newSize = 3*idx+1 ushr 1
                  when {
                    newSize <= idx -> when {
                      // The array is already at the largest length allowed here, so no further
                      // growth is possible.
                      idx >= Int.MAX_VALUE - 2 -> throw OutOfMemoryError()
                      else -> newSize = Int.MAX_VALUE - 2
                    }
                  }
                  result = Arrays.copyOf(result, newSize)
                }
              }
              !i.hasNext() -> {
                // The iterator ended before the array filled up, so the array is trimmed to the
                // idx elements written.
                result = Arrays.copyOf(result, idx)
                break
              }
            }
          }
        }
      }
    }
  }
  return result
}

public fun toArray(thiz: Collection<*>, a: Array<Any?>): Array<Any?> {
  val size = thiz.size
  var result: Array<Any?>
  when {
    size == 0
    -> {
      result = a
      when {
        result.size > 0
        -> result.set(0, null)
      }
    }
    else
    -> {
      val i = thiz.iterator()
      when {
        i.hasNext().not()
        -> {
          result = a
          when {
            result.size > 0
            -> result.set(0, null)
          }
        }
        else
        -> {
          result = when {
            // The caller's array is reused when it can hold size elements; otherwise a new one is
            // made with the same element type.
            size <= a.size -> a
            else -> java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
          }
          var i = i
          var idx = 0
          while(true) {
            result[idx++] = i.next()
            when {
              idx >= result.size -> when {
                !i.hasNext() -> break
                else -> {
                  var newSize = 3*idx+1 ushr 1
                  when {
                    newSize <= idx -> when {
                      idx >= Int.MAX_VALUE - 2 -> throw OutOfMemoryError()
                      else -> newSize = Int.MAX_VALUE - 2
                    }
                  }
                  result = Arrays.copyOf(result, newSize)
                }
              }
              !i.hasNext() -> {
                when {
                  result === a
                  -> {
                    // When the caller's array was reused and is only partly filled, a null marks
                    // where the elements end: an array of length 5 holding 3 elements gets null at
                    // index 3.
                    result.set(idx, null)
                    break
                  }
                  else
                  -> result = Arrays.copyOf(result, idx)
                }
                break
              }
            }
          }
        }
      }
    }
  }
  return result
}
