package unnamed;

import java.util.Arrays;

/**
 * A row's coefficients are stored as a singly linked list inside parallel arrays. The list starts
 * at head and follows nextIndices, and inserts keep it in ascending variable id. Every walk stops
 * at -1 or after size steps.
 */
public class LinkedRowVariables implements LinearRow.Variables {
    /**
     * Hold the cache we are attached to
     */
    public final LinearCache cache;
    /**
     * Hold the linear row we belong to
     */
    public final LinearRow owner;
    /**
     *  the size of this row
     */
    public int size = 0;
    /**
     *  the hash table capacity
     */
    public int capacity = 8;

    public LinearVariable lastVariable = null;

    /**
     * A slot freed by remove gets id -1 and can be reused. New arrays start zero-filled, so an
     * untouched slot is not -1.
     */
    public int[] variableIds = new int[8];
    public int[] nextIndices = new int[8];
    public float[] values = new float[8];
    /**
     * head -1 means the row is empty. tail is the last slot handed out in sequence. full means
     * sequential slots ran out, so freed slots must be reused.
     */
    public int head = -1;
    public int tail = -1;
    public boolean full = false;


    public LinkedRowVariables(LinearRow owner, LinearCache cache) {
        this.owner = owner;
        this.cache = cache;
    }

    /**
     * Return the value of the variable in this row
     *
     * @param variable the variable
     * @return the float value of the variable
     */
    @Override
    public final float get(LinearVariable variable) {
        int current = head;
        int counter = 0;

        // The size bound keeps a stale link from looping forever.
        while (current != -1 && counter < size) {
            int idx = variableIds[current];

            if (idx == variable.id) {
                return values[current];
            }

            current = nextIndices[current];
            counter++;
        }

        // A variable absent from the row reads as 0.
        return 0;
    }

    /**
     * Return the value of the variable in this row at given index
     * @param index reference of variable in this row
     * @return the value of the variable at given index
     */
    @Override
    public float valueAt(int index) {
        int current = head;
        int counter = 0;

        while (current != -1 && counter < size) {
            if (counter == index) {
                return values[current];
            }

            current = nextIndices[current];
            counter++;
        }

        return 0f;
    }

    /**
     * Add / subtract a value to the value of the variable in this row
     *
     * @param key the variable
     * @param value  the float value to use
     */
    @Override
    public void add(LinearVariable key, float value, boolean removeFromRow) {
        // Deltas within ±0.001 are dropped, so add(v, 0.0005) changes nothing.
        if (value < 0.001 && value > -0.001) {
            return;
        }

        // The first entry of an empty row always goes into slot 0.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = key.id;
            nextIndices[0] = -1;
            key.usageCount++;
            key.addToRow(this.owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        int current = head;
        int counter = 0;
        int precedent = -1;

        while (current != -1 && counter < size) {
            int idx = variableIds[current];

            // Values accumulate. A sum within ±0.001 snaps to 0, and the node is then unlinked.
            if (idx == key.id) {
                values[current] = values[current] + value;
                if (values[current] > -0.001 && values[current] < 0.001) {
                    values[current] = 0;
                }

                if (values[current] == 0) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[precedent] = nextIndices[current];
                    }
                    // removeFromRow only controls the variable's back-reference to owner.
                    // usageCount drops either way.
                    if (removeFromRow) {
                        key.removeFromRow(owner);
                    }
                    // Once sequential slots are exhausted, the freed slot becomes tail so the next
                    // insert reuses it.
                    if (full) {
                        tail = current;
                    }
                    key.usageCount--;
                    size--;
                    variableIds[current] = -1;
                }
                return;
            }

            // precedent ends on the last node with a smaller id, and the new key is linked after
            // it. If it stays -1, the key becomes the new head.
            if (variableIds[current] < key.id) {
                precedent = current;
            }

            current = nextIndices[current];
            counter++;
        }

        // Slot choice runs in this order: the next sequential slot, then tail if it was freed,
        // then any -1 slot while size < length, and finally growth.
        int newIndex = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                newIndex = variableIds.length;
            } else {
                newIndex = tail;
            }
        }
        if (newIndex >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    newIndex = i;
                    break;
                }
            }
        }
        // capacity must equal the array length. For example, 8 grows to 16, the new entry lands in
        // slot 8, and tail goes 7 → 8.
        if (newIndex >= variableIds.length) {
            // the capacity of the array is reach, must extend
            newIndex = variableIds.length;
            capacity *= 2;
            full = false;
            tail = newIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[newIndex] = key.id; // table origin ref -> variable
        values[newIndex] = value; // table value -> value

        if (precedent != -1) {
            // we are inserting inside the hashtable
            nextIndices[newIndex] = nextIndices[precedent]; // table next ref -> table next ref of previous
            nextIndices[precedent] = newIndex; // table next ref of previous ref -> insert ref
        } else {
            // we are in head of hashtable
            nextIndices[newIndex] = head; // table next ref of table -> prev table ref
            head = newIndex; // table head ref -> insert in this place. (nextIndices will continue on all items non-ordered)
        }
        key.usageCount++;
        key.addToRow(this.owner);
        size++;
        // tail only advances during sequential allocation. Reaching the array end sets full.
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Replace the constant variable of the given row in this row by the given row's variables
     *
     */
    @Override
    public float updateFromRow(LinearRow ar, boolean addToGoal) {
        // The coefficient c of ar's constant variable is replaced by c times ar's terms. For
        // example, 2·x with x = 3·y + z becomes 6·y + 2·z. Terms that cancel drop out through add.
        // The method returns c.
        float value = get(ar.constantVariable);
        remove(ar.constantVariable, addToGoal);
        LinearRow.Variables variables = ar.rowVariables;
        int numKeys = variables.getCount();
        for (int i = 0; i < numKeys; i++) {
            LinearVariable v = variables.getVariable(i);
            float arValue = variables.get(v);
            add(v, arValue * value, addToGoal);
        }
        return value;
    }

    @Override
    public void divide(float value) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            values[current] = values[current] / value;
            current = nextIndices[current];
            counter++;
        }
    }

    @Override
    public void negate() {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            values[current] = values[current]  * -1;;
            current = nextIndices[current];
            counter++;
        }
    }

    /**
     * Put a value for the variable in this row
     *
     * @param key the variable
     */
    @Override
    public final void put(LinearVariable key, float value) {
        // Only an exact 0 removes the entry, and it also detaches the variable. Unlike add, tiny
        // nonzero values are stored.
        if (value == 0) {
            remove(key, true);
            return;
        }

        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = key.id;
            nextIndices[0] = -1;
            key.usageCount++;
            key.addToRow(this.owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        int current = head;
        int counter = 0;
        int precedent = -1;

        while (current != -1 && counter < size) {
            int idx = variableIds[current];

            if (idx == key.id) {
                // An existing entry is overwritten, and usageCount is unchanged.
                values[current] = value;

                return;
            }

            if (variableIds[current] < key.id) {
                precedent = current;
            }

            current = nextIndices[current];
            counter++;
        }

        int newIndex = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                newIndex = variableIds.length;
            } else {
                newIndex = tail;
            }
        }
        if (newIndex >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    newIndex = i;
                    break;
                }
            }
        }
        if (newIndex >= variableIds.length) {
            // the capacity of the array is reach, must extend
            newIndex = variableIds.length;
            capacity *= 2;
            full = false;
            tail = newIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variableIds[newIndex] = key.id; // table origin ref -> variable
        values[newIndex] = value; // table value -> value

        if (precedent != -1) {
            // we are inserting inside the hashtable
            nextIndices[newIndex] = nextIndices[precedent]; // table next ref -> table next ref of previous
            nextIndices[precedent] = newIndex; // table next ref of previous ref -> insert ref
        } else {
            // we are in head of hashtable
            nextIndices[newIndex] = head; // table next ref of table -> prev table ref
            head = newIndex; // table head ref -> insert in this place. (nextIndices will continue on all items non-ordered)
        }
        key.usageCount++;
        key.addToRow(this.owner);
        size++;
        if (!full) {
            tail++;
        }
        // Besides the tail check, put also marks full once size reaches the array length.
        if( size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Remove a variable from this row and return its value
     */
    @Override
    public final float remove(LinearVariable variable, boolean removeFromRow) {

        // lastVariable is cleared even when the variable is not in this row.
        if (lastVariable == variable) {
            lastVariable = null;
        }

        if (head == -1) {
            return 0;
        }

        int current = head;
        int counter = 0;
        int precedent = -1;

        while (current != -1 && counter < size) {
            int idx = variableIds[current];

            // Here precedent is always the immediate predecessor. The slot is freed with -1, and
            // the old value is returned. An absent variable returns 0.
            if (idx == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[precedent] = nextIndices[current];
                }
                if (removeFromRow) {
                    variable.removeFromRow(owner);
                }
                variable.usageCount--;
                size--;
                variableIds[current] = -1;
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            precedent = current;
            current = nextIndices[current];
            counter++;
        }
        return 0f;
    }

    /**
     * Get the variable for corresponding at the given index in this variable set
     * @param index reference of variable
     * @return the variable at given index
     */
    @Override
    public LinearVariable getVariable(int index) {
        int current = head;
        int counter = 0;

        while (current != -1 && counter < size) {
            int idx = variableIds[current];
            if (counter == index) {
                return cache.variables[idx];
            }

            current = nextIndices[current];
            counter++;
        }

        return null;
    }

    /**
     * Remove all variables from this row and detach the row from them
     */
    @Override
    public final void clear() {
        // The row is detached from each variable, then the list is reset so the next insert starts
        // again at slot 0.
        int current = head;
        int counter = 0;

        while (current != -1 && counter < size) {
            int idx = variableIds[current];
            LinearVariable variable = cache.variables[idx];
            // The cache may hold no variable for a stored id.
            if (variable != null) {
                variable.removeFromRow(owner);
            }
            current = nextIndices[current];
            counter++;
        }

        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Return true if the variable is contains inside this class
     * @param key active variable to check
     * @return true if the variable is available
     */
    @Override
    public boolean contains(LinearVariable key) {
        if (head == -1) {
            return false;
        }

        int current = head;
        int counter = 0;

        while (current != -1 && counter < size) {
            int idx = variableIds[current];
            if (idx == key.id) {
                return true;
            }
            current = nextIndices[current];
            counter++;
        }

        return false;
    }

    /**
     * The number of different variable referenced in this row
     *
     * @return the nbr of variable
     */
    @Override
    public int getCount() {
        return size;
    }

    @Override
    public String toString() {
        String result = "";
        int current = head;
        int counter = 0;

        while (current != -1 && counter < size) {
            // Each entry appends " -> value : variable" in list order.
            result = BooleanVisibility.newStringBuilder(BooleanVisibility.newStringBuilder(BooleanVisibility.concat(result, " -> ")).append(values[current]).append(" : ").toString()).append(cache.variables[variableIds[current]]).toString();
            current = nextIndices[current];
            counter++;
        }
        return result;
    }

}
