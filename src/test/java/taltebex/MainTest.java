/*
 * Drives the Swing dialog program Main from JUnit, much as a user would, then checks the messages
 * it shows and the records left in the static list metodos.dados. Main runs on its own thread. The
 * test thread polls for each showing JOptionPane, fills its text field, clicks a button and
 * returns the dialog's message. Each test must answer dialogs in exactly the order Main shows
 * them, or responder answers the wrong prompt. iniciar gives every test a fresh list, and encerrar
 * nulls that list and keeps answering until Main's thread dies. sair runs this class's own main in
 * a child JVM.
 */
package taltebex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class MainTest 
{
    /**
     * Thread running Main.main; encerrar joins it, and a new one is made for every test.
     */
    Thread programa;
    
    /**
     * Starts Main as the user does. encerrar ends it by taking its list away.
     */
    @BeforeEach
    void iniciar()
    {
        // A fresh list keeps records from one test out of the next, since the tests read and seed
        // this same static list.
        metodos.dados = new ArrayList<>();
        programa = new Thread(() -> {
            try
            {
                // The catch swallows the NullPointerException Main raises after encerrar nulls the
                // list, so the thread ends quietly.
                Main.main(null);
            }
            catch (NullPointerException e)
            {
            }
        });
        programa.start();
    }
    
    /**
     * Waits for the next dialog, types texto into its field (if it has one), clicks its button
     * number botao (0 = OK or Yes, 1 = Cancel or No) and returns the message the user was shown.
     */
    static String responder(String texto, int botao) throws Exception
    {
        // A one-element array lets the lambda run on the event thread hand its result back.
        String[] mensagem = new String[1];
        // Polls every 20 ms for up to 500 rounds, about ten seconds, and stops once a dialog has
        // been handled.
        for (int t=0; t<500 && mensagem[0] == null; t++)
        {
            Thread.sleep(20);
            // invokeAndWait reads and clicks the components on the event dispatch thread and
            // blocks until that is done.
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows())
                {
                    if (w.isShowing() && mensagem[0] == null)
                    {
                        // Expects the showing window to be a JDialog whose content pane holds the
                        // JOptionPane first; any other window would throw ClassCastException here.
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        mensagem[0] = pane.getMessage().toString();
                        List<Component> botoes = new ArrayList<>();
                        // The walk is depth-first in component order, so index 0 is the first
                        // button, OK or Yes.
                        for (Component c : componentes(pane, new ArrayList<>()))
                        {
                            if (c instanceof JTextField)
                            {
                                ((JTextField) c).setText(texto);
                            }
                            if (c instanceof JButton)
                            {
                                botoes.add(c);
                            }
                        }
                        ((JButton) botoes.get(botao)).doClick();
                    }
                }
            });
        }
        // Fails the test when nothing showed within the ten-second polling window.
        assertNotNull(mensagem[0], "nenhum diálogo apareceu");
        return mensagem[0];
    }
    
    /**
     * Adds every descendant of pai to lista in preorder and returns that same list.
     */
    static List<Component> componentes(Container pai, List<Component> lista)
    {
        for (Component c : pai.getComponents())
        {
            lista.add(c);
            if (c instanceof Container)
            {
                componentes((Container) c, lista);
            }
        }
        return lista;
    }
    
    /**
     * Clicks the first button of a message dialog and returns its text.
     */
    static String ok() throws Exception
    {
        return responder(null, 0);
    }
    
    static void menu(String op) throws Exception
    {
        // Every menu prompt contains the title, so this also checks that Main is back at the menu.
        assertTrue(responder(op, 0).contains("AGENDA TELEFÔNICA"));
    }
    
    /**
     * Answers "2" to whatever shows until Main ends: with no list, the first step that reads it
     * throws.
     */
    @AfterEach
    void encerrar() throws Exception
    {
        metodos.dados = null;
        // The short joins give Main time to reach the nulled list between answers.
        programa.join(200);
        while (programa.isAlive())
        {
            responder("2", 0);
            programa.join(200);
        }
    }
    
    static void assertRegistro(String nome, long tel, String endereco, int cep, campos c)
    {
        // Joining all four fields into one string makes a single failure show every field, e.g.
        // "Ana1111Rua A11111111".
        assertEquals(nome + tel + endereco + cep, c.nome + c.tel + c.endereco + c.CEP);
    }
    
    void doisRegistros()
    {
        metodos.dados.add(new campos("Ana", 1111, "Rua A", 11111111));
        // Bia's 11-digit phone needs a long literal.
        metodos.dados.add(new campos("Bia", 11987654321L, "Rua B", 22222222));
    }
    
    @Test
    void opcaoInvalida() throws Exception
    {
        // "9" is numeric but not a menu option, while "x" is not a number, so each gets a
        // different message and both return to the menu.
        menu("9");
        assertEquals("OPÇÃO INVÁLIDA!", ok());
        menu("x");
        assertEquals("Valor inválido!", ok());
        // Each test ends on a menu answer; whatever dialog follows is left for encerrar.
        menu("x");
    }
    
    @Test
    void cadastro() throws Exception
    {
        menu("1");
        assertEquals("Nome?", responder("Ana", 0));
        assertEquals("Telefone?\n", responder("1111", 0));
        assertEquals("Endereço?", responder("Rua A", 0));
        assertEquals("CEP ?\n (8 numeros)", responder("11111111", 0));
        // Answering "1" starts another record; the repeated phone 1111 is rejected and the phone
        // is asked again.
        assertTrue(responder("1", 0).startsWith("Deseja fazer outro cadastro?"));
        responder("Bia", 0);
        responder("1111", 0);
        assertEquals("Telefone já cadastrado!", ok());
        assertEquals("Telefone?\n", responder("11987654321", 0));
        responder("Rua B", 0);
        responder("22222222", 0);
        responder("2", 0);
        menu("1");
        responder("Caio", 0);
        // Cancel on the phone prompt gives the invalid-value message, and Caio is never stored, as
        // the size of 2 shows.
        assertEquals("Telefone?\n", responder(null, 1));
        assertEquals("Valor inválido!", ok());
        menu("x");
        assertEquals(2, metodos.dados.size());
        assertRegistro("Ana", 1111, "Rua A", 11111111, metodos.dados.get(0));
        assertRegistro("Bia", 11987654321L, "Rua B", 22222222, metodos.dados.get(1));
    }
    
    @Test
    void alterar() throws Exception
    {
        menu("2");
        assertEquals("Nenhum cadastro foi realizado!", ok());
        doisRegistros();
        menu("2");
        responder("9999", 0);
        assertEquals("Telefone não encontrado!", ok());
        menu("2");
        responder("11987654321", 0);
        // Phone 1111 belongs to Ana, so it is refused; Bia's own number is then accepted again.
        assertEquals("Qual o nome do usuário?", responder("Bia Souza", 0));
        responder("1111", 0);
        assertEquals("Telefone já cadastrado!", ok());
        assertEquals("Telefone?\n", responder("11987654321", 0));
        assertEquals("Endereço?", responder("Rua C", 0));
        responder("33333333", 0);
        menu("x");
        assertEquals(2, metodos.dados.size());
        assertRegistro("Ana", 1111, "Rua A", 11111111, metodos.dados.get(0));
        assertRegistro("Bia Souza", 11987654321L, "Rua C", 33333333, metodos.dados.get(1));
    }
    
    @Test
    void excluir() throws Exception
    {
        menu("3");
        assertEquals("Ainda nenhum cadastro foi realizado!", ok());
        doisRegistros();
        menu("3");
        responder("11999999999", 0);
        assertEquals("Telefone não encontrado!", ok());
        menu("3");
        responder("1111", 0);
        // Button 1 answers No, so both records remain.
        assertEquals("Tem certeza que deseja excluir?", responder(null, 1));
        menu("3");
        assertEquals(2, metodos.dados.size());
        responder("1111", 0);
        responder(null, 0);
        assertEquals("Telefone excluído", ok());
        menu("x");
        assertEquals(1, metodos.dados.size());
        assertRegistro("Bia", 11987654321L, "Rua B", 22222222, metodos.dados.get(0));
    }
    
    @Test
    void pesquisar() throws Exception
    {
        doisRegistros();
        // CEP 1310100 has seven digits and is expected back as 01310100, padded to eight in the
        // search result.
        metodos.dados.add(new campos("Ana", 3333, "Rua C", 1310100));
        menu("4");
        responder("Ana", 0);
        assertEquals("REGISTRO ENCONTRADO:\nNome: Ana\nTelefone: 1111\nEndereço: Rua A\nCep: 11111111", ok());
        // Each match gets its own dialog, in list order.
        assertEquals("REGISTRO ENCONTRADO:\nNome: Ana\nTelefone: 3333\nEndereço: Rua C\nCep: 01310100", ok());
        menu("4");
        responder("Zé", 0);
        assertEquals("Nenhum registro foi encontrado!", ok());
        menu("4");
        // Cancelling the name prompt ends the same way as a name with no match.
        responder(null, 1);
        assertEquals("Nenhum registro foi encontrado!", ok());
        menu("x");
    }
    
    @Test
    void sair() throws Exception
    {
        // Surefire sets surefire.test.class.path; the child runs MainTest.main, which answers 5.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("surefire.test.class.path"), "taltebex.MainTest").start();
        boolean terminou = p.waitFor(30, TimeUnit.SECONDS);
        p.destroyForcibly();
        // Passes only if the child JVM ended by itself within 30 seconds with status 0;
        // destroyForcibly only matters if it hung.
        assertTrue(terminou);
        assertEquals(0, p.exitValue());
    }
    
    /**
     * Run by sair in a child JVM: starts Main and answers 5 on its menu.
     */
    public static void main(String[] args) throws Exception
    {
        new Thread(() -> Main.main(args)).start();
        // Waits for the first menu and answers "5"; no further dialog is answered here.
        menu("5");
    }
}
